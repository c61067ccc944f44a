package maps

/**
 * The path a moving map marker follows between two points; MarkerSlerpAnimation holds one and moves
 * the driver's marker along the great circle itself, so it calls no member.
 */
interface LatLngInterpolator
