/*
 * Groups four FormClearer totals with a nullable amount and a PositionContainer owner that is
 * fixed at construction. Each FormClearer is created in the constructor and never replaced, so
 * every getter call returns the same instance. The amount stays null until setAmount is called,
 * and a null argument resets it.
 */
package unnamed;

class TotalsHolder {
    
    private FormClearer firstTotal;
    private FormClearer secondTotal;
    private FormClearer thirdTotal;
    private FormClearer fourthTotal;
    
    private Double amount;
    
    
    final PositionContainer owner;
    
    public TotalsHolder( PositionContainer owner) {
        this.owner = owner;
        this.firstTotal = new FormClearer();
        this.secondTotal = new FormClearer();
        this.thirdTotal = new FormClearer();    
        this.fourthTotal = new FormClearer();
        this.amount = null;
    }
 
    public FormClearer getFirstTotal() {
        return firstTotal;
    }

    public FormClearer getSecondTotal() {
        return secondTotal;
    }

    public FormClearer getThirdTotal() {
        return thirdTotal;
    }

    public FormClearer getFourthTotal() {
        return fourthTotal;
    }

    public Double getAmount() {
        return amount;
    }
    
    public void setAmount(Double amount) {
        this.amount = amount;
    }
    
    
    
}
