package contract

/** The login screen as the login state drives it (StatePresenter). */
interface LoginView {
    fun showLoading()

    fun hideLoading()

    fun showError(error: String)
}
