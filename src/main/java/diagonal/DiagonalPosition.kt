package diagonal

/**
 * The sides and corners a DiagonalImageView slants; stored in its attributes by ordinal (the
 * diagonalStart/diagonalEnd enums in values/attrs.xml), NONE first so an absent attribute reads NONE.
 */
enum class DiagonalPosition {
    NONE, LEFT, RIGHT, TOP, BOTTOM
}
