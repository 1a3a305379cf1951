package androidx.databinding;

/**
 * The component that bindings are created with. The app's binding adapters are all static, so it
 * asks for none.
 */
public interface DataBindingComponent {
}
