package unnamed;

/**
 * Marks a type; it carries no values.
 */
@interface MarkerAnnotation {
}
