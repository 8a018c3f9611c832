package gc

/** Something happened once (a bag tag came into the NFC field, an e-mail was taken); it carries no value. */
class NfcEvent : Resource<Unit>(Unit)
