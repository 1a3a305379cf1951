package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it joins the app's mapper and, through its
 * dependencies, the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new info.garletec.fukidashitweet.DataBinderMapperImpl());
  }
}
