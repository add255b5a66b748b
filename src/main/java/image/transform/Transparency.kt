/*
 * Three transparency choices: keep as is, translucent, or opaque.
 */
package image.transform

enum class Transparency {
    UNCHANGED,

    TRANSLUCENT,

    OPAQUE,
}
