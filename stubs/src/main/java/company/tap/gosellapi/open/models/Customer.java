// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry): Customer
// and its builder.
package company.tap.gosellapi.open.models;

import company.tap.gosellapi.internal.api.models.PhoneNumber;

public class Customer {
    private final String identifier;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String email;
    private final PhoneNumber phone;
    private final Object metadata;

    private Customer(CustomerBuilder b) {
        identifier = b.identifier;
        firstName = b.firstName;
        middleName = b.middleName;
        lastName = b.lastName;
        email = b.email;
        phone = b.phone;
        metadata = b.metadata;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public PhoneNumber getPhone() {
        return phone;
    }

    public Object getMetadata() {
        return metadata;
    }

    public static final class CustomerBuilder {
        private final String identifier;
        private String firstName;
        private String middleName;
        private String lastName;
        private String email;
        private PhoneNumber phone;
        private Object metadata;

        public CustomerBuilder(String identifier) {
            this.identifier = identifier;
        }

        public CustomerBuilder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public CustomerBuilder middleName(String middleName) {
            this.middleName = middleName;
            return this;
        }

        public CustomerBuilder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public CustomerBuilder email(String email) {
            this.email = email;
            return this;
        }

        public CustomerBuilder phone(PhoneNumber phone) {
            this.phone = phone;
            return this;
        }

        public CustomerBuilder metadata(Object metadata) {
            this.metadata = metadata;
            return this;
        }

        public Customer build() {
            return new Customer(this);
        }
    }
}
