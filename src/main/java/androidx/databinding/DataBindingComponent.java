package androidx.databinding;

/**
 * Holds the instances that non-static binding adapters need. No binding in this app uses an
 * instance adapter, so it declares no getters.
 */
public interface DataBindingComponent {
}
