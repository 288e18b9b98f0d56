package unnamed;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The data of one child that the child deduction calculators read. A Boolean is null when not
 * entered.
 */
public interface ChildRecord {

	Date getDateOfBirth();

	BigDecimal getIncome();

	BigDecimal getAssets();

	BigDecimal getChildcareCost();

	/**
	 * The position of the child among the children of the household; null when not known.
	 */
	Integer getChildIndex();

	Integer getNumberOfChildren();

	boolean isWithParents();

	boolean isLivingAtHome();

	boolean isInSameHousehold();

	boolean isFinanciallyIndependent();

	boolean isGuardianOnly();

	boolean isSpecialCase();

	boolean hasSpecialNeeds();

	boolean isInTraining();

	boolean isStudying();

	boolean isApprentice();

	Boolean isEnrolled();

	Boolean isWorking();

	Boolean isTrainee();
}
