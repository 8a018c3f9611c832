@file:JvmName("ProductTypes")

package ec

import wc.DeviceInfo
import yb.ProductType

/** The product the backend named for this tag; a tag it named no known product for is a Bridavia. */
fun DeviceInfo.toProductType(): ProductType =
    ProductType.values().firstOrNull { it.name.equals(productType, ignoreCase = true) } ?: ProductType.BRIDAVIA
