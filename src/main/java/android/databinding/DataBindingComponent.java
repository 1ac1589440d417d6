package android.databinding;

/**
 * The component interface that the data binding compiler generates; the app's layouts use no binding adapters.
 */
public interface DataBindingComponent {
}
