package bankstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the state identity service (MSI) that the app opens in a web view: it knows people
 * by personal number and, when one of them signs in there, issues a one-time code for the app's
 * state, which the bank's server then exchanges. Nothing else.
 */
public final class IdentityService {

    /** A person known to the identity service. */
    public static final class Person {
        public final String personalNumber;
        public final String lastName;
        public final String firstName;
        public final String phone;

        public Person(String personalNumber, String lastName, String firstName, String phone) {
            this.personalNumber = personalNumber;
            this.lastName = lastName;
            this.firstName = firstName;
            this.phone = phone;
        }
    }

    public final List<Person> persons = new ArrayList<>();
    private final Map<String, Person> codes = new LinkedHashMap<>();
    private final Map<String, Person> states = new LinkedHashMap<>();

    /**
     * The person signs in at the identity service for the app's state: returns the URL the service
     * sends the browser to, redirectUri with the code and the state.
     */
    public synchronized String signIn(String personalNumber, String state, String redirectUri) {
        Person person = null;
        for (Person p : persons) {
            if (p.personalNumber.equals(personalNumber)) person = p;
        }
        if (person == null) throw new IllegalArgumentException("unknown person " + personalNumber);
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code + "|" + state, person);
        states.put(state, person);
        return redirectUri + "?code=" + code + "&state=" + state;
    }

    /** The person who signed in with this code for this state; the code is used up. */
    public synchronized Person exchange(String code, String state) {
        return codes.remove(code + "|" + state);
    }

    /** The person who signed in for this state (the app sends the state as eventId). */
    public synchronized Person byState(String state) {
        return states.get(state);
    }
}
