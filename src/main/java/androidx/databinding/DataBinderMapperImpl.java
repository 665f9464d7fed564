package androidx.databinding;

/**
 * DataBindingUtil does "new androidx.databinding.DataBinderMapperImpl()"; the data binding
 * compiler would generate this class into the app.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velvoto.titan.DataBinderMapperImpl());
    }
}
