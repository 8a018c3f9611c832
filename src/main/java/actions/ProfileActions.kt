package actions

import app.model2.ClaimMilesObject
import org.rekotlin.Action

/** A retro claim the member submits; the claim screen sends it to the backend. */
class SubmitRetroClaimAction(val claim: ClaimMilesObject) : Action
