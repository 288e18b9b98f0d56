package unnamed;

import com.lowagie.text.Rectangle;
import com.lowagie.text.RectangleReadOnly;

/**
 * Fixed sizes built from two floats, given to RectangleReadOnly in the order the constant name lists
 * them. An underscore in the name stands for a decimal point, as in 242_65 for 242.65.
 */
public class PaperSizes {

    public static final Rectangle PAPER_612X792 = new RectangleReadOnly(612.0F, 792.0F);

    public static final Rectangle PAPER_540X720 = new RectangleReadOnly(540.0F, 720.0F);

    public static final Rectangle PAPER_612X1008 = new RectangleReadOnly(612.0F, 1008.0F);

    public static final Rectangle PAPER_792X1224 = new RectangleReadOnly(792.0F, 1224.0F);

    public static final Rectangle PAPER_522X756 = new RectangleReadOnly(522.0F, 756.0F);

    public static final Rectangle PAPER_283X416 = new RectangleReadOnly(283.0F, 416.0F);

    public static final Rectangle PAPER_2384X3370 = new RectangleReadOnly(2384.0F, 3370.0F);

    public static final Rectangle PAPER_1684X2384 = new RectangleReadOnly(1684.0F, 2384.0F);

    public static final Rectangle PAPER_1191X1684 = new RectangleReadOnly(1191.0F, 1684.0F);

    public static final Rectangle PAPER_842X1191 = new RectangleReadOnly(842.0F, 1191.0F);

    public static final Rectangle PAPER_595X842 = new RectangleReadOnly(595.0F, 842.0F);

    public static final Rectangle PAPER_420X595 = new RectangleReadOnly(420.0F, 595.0F);

    public static final Rectangle PAPER_297X420 = new RectangleReadOnly(297.0F, 420.0F);

    public static final Rectangle PAPER_210X297 = new RectangleReadOnly(210.0F, 297.0F);

    public static final Rectangle PAPER_148X210 = new RectangleReadOnly(148.0F, 210.0F);

    public static final Rectangle PAPER_105X148 = new RectangleReadOnly(105.0F, 148.0F);

    public static final Rectangle PAPER_73X105 = new RectangleReadOnly(73.0F, 105.0F);

    public static final Rectangle PAPER_2834X4008 = new RectangleReadOnly(2834.0F, 4008.0F);

    public static final Rectangle PAPER_2004X2834 = new RectangleReadOnly(2004.0F, 2834.0F);

    public static final Rectangle PAPER_1417X2004 = new RectangleReadOnly(1417.0F, 2004.0F);

    public static final Rectangle PAPER_1000X1417 = new RectangleReadOnly(1000.0F, 1417.0F);

    public static final Rectangle PAPER_708X1000 = new RectangleReadOnly(708.0F, 1000.0F);

    public static final Rectangle PAPER_498X708 = new RectangleReadOnly(498.0F, 708.0F);

    public static final Rectangle PAPER_354X498 = new RectangleReadOnly(354.0F, 498.0F);

    public static final Rectangle PAPER_249X354 = new RectangleReadOnly(249.0F, 354.0F);

    public static final Rectangle PAPER_175X249 = new RectangleReadOnly(175.0F, 249.0F);

    public static final Rectangle PAPER_124X175 = new RectangleReadOnly(124.0F, 175.0F);

    public static final Rectangle PAPER_87X124 = new RectangleReadOnly(87.0F, 124.0F);

    public static final Rectangle PAPER_2592X3456 = new RectangleReadOnly(2592.0F, 3456.0F);

    public static final Rectangle PAPER_1728X2592 = new RectangleReadOnly(1728.0F, 2592.0F);

    public static final Rectangle PAPER_1296X1728 = new RectangleReadOnly(1296.0F, 1728.0F);

    public static final Rectangle PAPER_864X1296 = new RectangleReadOnly(864.0F, 1296.0F);

    public static final Rectangle PAPER_648X864 = new RectangleReadOnly(648.0F, 864.0F);

    public static final Rectangle PAPER_612X936 = new RectangleReadOnly(612.0F, 936.0F);

    public static final Rectangle PAPER_648X936 = new RectangleReadOnly(648.0F, 936.0F);

    public static final Rectangle PAPER_396X612 = new RectangleReadOnly(396.0F, 612.0F);

    /**
     * Same numbers as PAPER_792X1224 but a separate instance, so an identity comparison tells the
     * two apart.
     */
    public static final Rectangle PAPER_792X1224_ALT = new RectangleReadOnly(792.0F, 1224.0F);

    /**
     * From here on, several entries list the larger number first (242.65 by 153, 297 by 210, 354
     * by 249, 1224 by 792). They are the reverse order of other sizes in this class.
     */
    public static final Rectangle PAPER_242_65X153 = new RectangleReadOnly(242.65F, 153.0F);

    public static final Rectangle PAPER_297X210 = new RectangleReadOnly(297.0F, 210.0F);

    public static final Rectangle PAPER_354X249 = new RectangleReadOnly(354.0F, 249.0F);

    public static final Rectangle PAPER_1224X792 = new RectangleReadOnly(1224.0F, 792.0F);

    public static final Rectangle PAPER_535X697 = new RectangleReadOnly(535.0F, 697.0F);

    public static final Rectangle PAPER_569X731 = new RectangleReadOnly(569.0F, 731.0F);

    public static final Rectangle PAPER_620X782 = new RectangleReadOnly(620.0F, 782.0F);

    public static final Rectangle PAPER_671X884 = new RectangleReadOnly(671.0F, 884.0F);

    public static final Rectangle PAPER_348X527 = new RectangleReadOnly(348.0F, 527.0F);

    public static final Rectangle PAPER_365X561 = new RectangleReadOnly(365.0F, 561.0F);

    public static final Rectangle PAPER_391X612 = new RectangleReadOnly(391.0F, 612.0F);

    public static final Rectangle PAPER_442X663 = new RectangleReadOnly(442.0F, 663.0F);

    public static final Rectangle PAPER_314X504 = new RectangleReadOnly(314.0F, 504.0F);

    public static final Rectangle PAPER_314X513 = new RectangleReadOnly(314.0F, 513.0F);

    /**
     * Same numbers as PAPER_365X561 but a separate instance, so == between the two is false.
     */
    public static final Rectangle PAPER_365X561_ALT = new RectangleReadOnly(365.0F, 561.0F);

}
