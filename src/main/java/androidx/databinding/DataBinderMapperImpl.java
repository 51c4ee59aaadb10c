/*
 * Supplies the merged mapper that DataBindingUtil instantiates, feeding it the app package's
 * mapper so lookups by layout id cover the app's layouts.
 */
package androidx.databinding;

/**
 * What the Gradle data binding plugin would generate: DataBindingUtil's static initializer does
 * {@code new androidx.databinding.DataBinderMapperImpl()}, so the app must ship this class. It merges
 * the app's own mapper (which in turn adds the baseAdapters mapper via collectDependencies()).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralrario.ygd.DataBinderMapperImpl());
  }
}
