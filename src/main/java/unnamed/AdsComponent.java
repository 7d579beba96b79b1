package unnamed;

/**
 * Marks the classes that make up the ad component.
 */
public @interface AdsComponent {
}
