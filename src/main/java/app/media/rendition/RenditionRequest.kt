/*
 * One plan step, holding a Giphy rendition type, a cache-only flag and its RenditionAction.
 */
package app.media.rendition

import com.giphy.sdk.core.models.enums.RenditionType

class RenditionRequest(val rendition: RenditionType, val onlyCached: Boolean, val action: RenditionAction)
