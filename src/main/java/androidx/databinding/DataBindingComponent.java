package androidx.databinding;

/**
 * What the data binding compiler generates in every app (one getter per class with instance
 * binding adapters; this app has none). ViewDataBinding's signatures use it and no AAR ships it.
 */
public interface DataBindingComponent {
}
