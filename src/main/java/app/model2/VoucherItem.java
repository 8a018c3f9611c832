package app.model2;

/**
 * One voucher of the member's voucher list (an entry of the vouchers answer's "vouchers"), as
 * carried by VoucherState and shown, with the QR code of its number, by VoucherListAdapter.
 */
public final class VoucherItem {
    private String voucherNumber;
    private String title;
    private String description;
    private String expiryDate;
    private String status;

    public final String getVoucherNumber() {
        return this.voucherNumber;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final String getStatus() {
        return this.status;
    }
}
