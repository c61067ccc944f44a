package places;

/**
 * What the addresses screen, its rows and its add-address dialog hold as their presenter; it is
 * always an AddressData.
 */
public interface PlacesState {
}
