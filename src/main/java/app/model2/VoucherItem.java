package app.model2;

/**
 * One voucher of the member's voucher list, as carried by VoucherState. No code in the tree
 * creates one or reads its contents yet, so it holds no fields; the list row adapter that shows
 * vouchers is still missing.
 */
public final class VoucherItem {
}
