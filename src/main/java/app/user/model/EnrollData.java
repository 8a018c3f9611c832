package app.user.model;

/**
 * An enrolment to send: the form's values and, unless the backend mails a password link, the PIN.
 * One is filled in place when it is sent, so whoever holds it then sees what went out.
 */
public final class EnrollData {
    private EnrollUserData userData;
    private String password;

    public EnrollData(EnrollUserData userData, String password) {
        this.userData = userData;
        this.password = password;
    }

    public final EnrollUserData getUserData() {
        return this.userData;
    }

    public final void setUserData(EnrollUserData userData) {
        this.userData = userData;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
