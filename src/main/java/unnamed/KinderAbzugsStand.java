package unnamed;

/**
 * Child deduction of one church municipality: the rate, the total granted and how much of it the
 * parts have used so far.
 */
class KinderAbzugsStand {
    double satz;
    double abzugTotal;
    double abzugVerbraucht;
}
