package actions

import app.model2.ClaimMilesObject
import org.rekotlin.Action

/** A retro claim the member submits; the claim screen sends it to the backend. */
class SubmitRetroClaimAction(val claim: ClaimMilesObject) : Action

/** A forgot-password request starts (ForgotPasswordState shows it loading). */
class ForgotPasswordStartEvent : Action

/** A forgot-password request ended: the mail went out, or the message of the failure ("" for none). */
class ForgotPasswordResultEvent(val emailSent: Boolean, val errorMessage: String) : Action
