package android.databinding;

/**
 * The binding component that data binding generates inside an app; this app's layouts declare no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
