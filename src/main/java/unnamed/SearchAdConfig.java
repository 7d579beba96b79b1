package unnamed;

/**
 * The settings of a search ad; a request that has one is sent with a search-ad parcel.
 */
public final class SearchAdConfig {
}
