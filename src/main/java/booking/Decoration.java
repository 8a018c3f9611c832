package booking;

/** Extra look of one calendar day, kept on its MonthCellDescriptor (empty until one is set). */
public class Decoration {
}
