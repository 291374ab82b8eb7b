// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler writes
// into an app: it merges the app's own mapper (com.pelvolin.solutionbank.DataBinderMapperImpl),
// found by name so that the runtime builds also while the app's bindings are out of the build.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.pelvolin.solutionbank.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
