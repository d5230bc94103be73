// Stand-in for TagTextView (com.view.text, not served by any reachable registry): kinds of tag.
package com.view.text.config;

/**
 * What a tag shows: text, an image, both, or an image loaded from a URL.
 */
public enum Type {
    TEXT, IMAGE, TEXT_IMAGE, URL
}
