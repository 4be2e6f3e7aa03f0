// The builder's Supplier lambda group (see source.ComponentFactory) under the name PlayerLiveActivity uses.
package source;

public class ValueSupplier extends ComponentFactory {

    public ValueSupplier(int kind, Object value) {
        super(kind, value);
    }
}
