package unnamed;

/**
 * Fixed sizes built from two floats, given to FixedPaperSize in the order the constant name lists
 * them. An underscore in the name stands for a decimal point, as in 242_65 for 242.65.
 */
public class PaperSizes {

    public static final PaperSize2 PAPER_612X792 = new FixedPaperSize(612.0F, 792.0F);

    public static final PaperSize2 PAPER_540X720 = new FixedPaperSize(540.0F, 720.0F);

    public static final PaperSize2 PAPER_612X1008 = new FixedPaperSize(612.0F, 1008.0F);

    public static final PaperSize2 PAPER_792X1224 = new FixedPaperSize(792.0F, 1224.0F);

    public static final PaperSize2 PAPER_522X756 = new FixedPaperSize(522.0F, 756.0F);

    public static final PaperSize2 PAPER_283X416 = new FixedPaperSize(283.0F, 416.0F);

    public static final PaperSize2 PAPER_2384X3370 = new FixedPaperSize(2384.0F, 3370.0F);

    public static final PaperSize2 PAPER_1684X2384 = new FixedPaperSize(1684.0F, 2384.0F);

    public static final PaperSize2 PAPER_1191X1684 = new FixedPaperSize(1191.0F, 1684.0F);

    public static final PaperSize2 PAPER_842X1191 = new FixedPaperSize(842.0F, 1191.0F);

    public static final PaperSize2 PAPER_595X842 = new FixedPaperSize(595.0F, 842.0F);

    public static final PaperSize2 PAPER_420X595 = new FixedPaperSize(420.0F, 595.0F);

    public static final PaperSize2 PAPER_297X420 = new FixedPaperSize(297.0F, 420.0F);

    public static final PaperSize2 PAPER_210X297 = new FixedPaperSize(210.0F, 297.0F);

    public static final PaperSize2 PAPER_148X210 = new FixedPaperSize(148.0F, 210.0F);

    public static final PaperSize2 PAPER_105X148 = new FixedPaperSize(105.0F, 148.0F);

    public static final PaperSize2 PAPER_73X105 = new FixedPaperSize(73.0F, 105.0F);

    public static final PaperSize2 PAPER_2834X4008 = new FixedPaperSize(2834.0F, 4008.0F);

    public static final PaperSize2 PAPER_2004X2834 = new FixedPaperSize(2004.0F, 2834.0F);

    public static final PaperSize2 PAPER_1417X2004 = new FixedPaperSize(1417.0F, 2004.0F);

    public static final PaperSize2 PAPER_1000X1417 = new FixedPaperSize(1000.0F, 1417.0F);

    public static final PaperSize2 PAPER_708X1000 = new FixedPaperSize(708.0F, 1000.0F);

    public static final PaperSize2 PAPER_498X708 = new FixedPaperSize(498.0F, 708.0F);

    public static final PaperSize2 PAPER_354X498 = new FixedPaperSize(354.0F, 498.0F);

    public static final PaperSize2 PAPER_249X354 = new FixedPaperSize(249.0F, 354.0F);

    public static final PaperSize2 PAPER_175X249 = new FixedPaperSize(175.0F, 249.0F);

    public static final PaperSize2 PAPER_124X175 = new FixedPaperSize(124.0F, 175.0F);

    public static final PaperSize2 PAPER_87X124 = new FixedPaperSize(87.0F, 124.0F);

    public static final PaperSize2 PAPER_2592X3456 = new FixedPaperSize(2592.0F, 3456.0F);

    public static final PaperSize2 PAPER_1728X2592 = new FixedPaperSize(1728.0F, 2592.0F);

    public static final PaperSize2 PAPER_1296X1728 = new FixedPaperSize(1296.0F, 1728.0F);

    public static final PaperSize2 PAPER_864X1296 = new FixedPaperSize(864.0F, 1296.0F);

    public static final PaperSize2 PAPER_648X864 = new FixedPaperSize(648.0F, 864.0F);

    public static final PaperSize2 PAPER_612X936 = new FixedPaperSize(612.0F, 936.0F);

    public static final PaperSize2 PAPER_648X936 = new FixedPaperSize(648.0F, 936.0F);

    public static final PaperSize2 PAPER_396X612 = new FixedPaperSize(396.0F, 612.0F);

    /**
     * Same numbers as PAPER_792X1224 but a separate instance, so an identity comparison tells the
     * two apart.
     */
    public static final PaperSize2 PAPER_792X1224_ALT = new FixedPaperSize(792.0F, 1224.0F);

    /**
     * From here on, several entries list the larger number first (242.65 by 153, 297 by 210, 354
     * by 249, 1224 by 792). They are the reverse order of other sizes in this class.
     */
    public static final PaperSize2 PAPER_242_65X153 = new FixedPaperSize(242.65F, 153.0F);

    public static final PaperSize2 PAPER_297X210 = new FixedPaperSize(297.0F, 210.0F);

    public static final PaperSize2 PAPER_354X249 = new FixedPaperSize(354.0F, 249.0F);

    public static final PaperSize2 PAPER_1224X792 = new FixedPaperSize(1224.0F, 792.0F);

    public static final PaperSize2 PAPER_535X697 = new FixedPaperSize(535.0F, 697.0F);

    public static final PaperSize2 PAPER_569X731 = new FixedPaperSize(569.0F, 731.0F);

    public static final PaperSize2 PAPER_620X782 = new FixedPaperSize(620.0F, 782.0F);

    public static final PaperSize2 PAPER_671X884 = new FixedPaperSize(671.0F, 884.0F);

    public static final PaperSize2 PAPER_348X527 = new FixedPaperSize(348.0F, 527.0F);

    public static final PaperSize2 PAPER_365X561 = new FixedPaperSize(365.0F, 561.0F);

    public static final PaperSize2 PAPER_391X612 = new FixedPaperSize(391.0F, 612.0F);

    public static final PaperSize2 PAPER_442X663 = new FixedPaperSize(442.0F, 663.0F);

    public static final PaperSize2 PAPER_314X504 = new FixedPaperSize(314.0F, 504.0F);

    public static final PaperSize2 PAPER_314X513 = new FixedPaperSize(314.0F, 513.0F);

    /**
     * Same numbers as PAPER_365X561 but a separate instance, so == between the two is false.
     */
    public static final PaperSize2 PAPER_365X561_ALT = new FixedPaperSize(365.0F, 561.0F);

}
