// Stand-in for androidx.databinding:databinding-runtime (not served by the registry):
// DataBindingComponent, the holder of binding adapters handed to generated bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
