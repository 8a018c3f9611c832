package app.model

import kotlin.jvm.internal.DefaultConstructorMarker
import org.json.JSONObject

/**
 * One configured button of the bottom bar or the More page.
 *
 * This is a Kotlin class, not Java, because Kotlin callers build it with named arguments
 * (`CustomButton(category = …)`, `CustomButton(title = …, id = …, actionData = …)`), which Kotlin
 * does not allow on Java constructors. Every property defaults to null or 0.
 *
 * [code] and [label] are read-only alternative names for [category] and [title]: MainActivity
 * builds and reads buttons by code and label, while FlowNavigator, the tab bar and the More page
 * read the same values as category and title.
 *
 * [actionData] is a JSON string; readers take its "url" and "image" keys. The Java form that
 * CustomButtonParser uses puts its url and image there.
 */
data class CustomButton(
    val id: String? = null,
    val order: Int = 0,
    val category: String? = null,
    val title: String? = null,
    val url: String? = null,
    val image: String? = null,
    val position: Int = 0,
    val backgroundColor: String? = null,
    val name: String? = null,
    val type: String? = null,
    val actionData: String? = null
) {

    /** MainActivity's form, `CustomButton(code = …)`: the code is stored as [category]. */
    constructor(code: String?) : this(category = code)

    /**
     * The Java form with a default mask, used by CustomButtonParser. Bits 1, 2, 4, 8, 16, 32, 64
     * and 128 stand for id, order, category, title, url, image, position and backgroundColor; a
     * set bit gives that argument its default (null or 0). name and type stay null; actionData
     * carries the url and image, the keys its readers take.
     */
    constructor(
        id: String?,
        order: Int,
        category: String?,
        title: String?,
        url: String?,
        image: String?,
        position: Int,
        backgroundColor: String?,
        mask: Int,
        marker: DefaultConstructorMarker?
    ) : this(
        if (mask and 1 != 0) null else id,
        if (mask and 2 != 0) 0 else order,
        if (mask and 4 != 0) null else category,
        if (mask and 8 != 0) null else title,
        if (mask and 16 != 0) null else url,
        if (mask and 32 != 0) null else image,
        if (mask and 64 != 0) 0 else position,
        if (mask and 128 != 0) null else backgroundColor,
        actionData = JSONObject().put("url", if (mask and 16 != 0) null else url)
            .put("image", if (mask and 32 != 0) null else image).toString()
    )

    /** The flow code, the same value as [category]. */
    val code: String?
        get() = category

    /** The visible text, the same value as [title]. */
    val label: String?
        get() = title
}
