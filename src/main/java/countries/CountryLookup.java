package countries;

import com.quadadex.model.Country;

import java.util.List;

/**
 * Finds a country of the profile pickers' list by its code; codes match without regard to case.
 */
public final class CountryLookup {
    private CountryLookup() {
    }

    /** The country with this code, or null when the list has none (or the code is null). */
    public static Country findByCode(String code, List<Country> countries) {
        int index = indexOfCode(code, countries);
        return index == -1 ? null : countries.get(index);
    }

    /** The position of the country with this code, or -1 when the list has none. */
    public static int indexOfCode(String code, List<Country> countries) {
        if (code == null) {
            return -1;
        }
        for (int i = 0; i < countries.size(); i++) {
            if (code.equalsIgnoreCase(countries.get(i).getCode())) {
                return i;
            }
        }
        return -1;
    }
}
