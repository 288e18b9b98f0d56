/*
 * Lists the four columns of the administration cost table. Each constant pairs a domain path with
 * a title that Messages3 resolves once, when the constants are initialised.
 * AdministrationCostTable builds its column specs from these constants and derives its totals
 * paths from getDomainPath.
 */
package unnamed;

enum AdministrationCostColumn implements ColumnDefinition {
  colBezeichnung("detailedDescription", Messages3.get("tableVerwaltungsKosten.colBezeichnung")),                                                  
  colKostentTyp("administrationCostType", Messages3.get("tableVerwaltungsKosten.colKostenTyp")),
  colEffKosten("administrationCostsEffective", Messages3.get("tableVerwaltungsKosten.colEffKosten")),
  colZinsenAufSparkapitalien("interestSavings", Messages3.get("tableVerwaltungsKosten.colZinsenAufSparkapitalien"));
  
  


    private final String m_domainPath;
        private final String m_title;

        private AdministrationCostColumn(String domainPath, String title) {
            m_domainPath = domainPath;
            m_title = title;
        }

        @Override
        public String getDomainPath() {
            return m_domainPath;
        }

        @Override
        public String getTitle() {
            return m_title;
        }    
  
}
