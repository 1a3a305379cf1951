/*
 * Declares the Koin module that builds MainViewModel, resolving its constructor argument with
 * get().
 */
package info.garletec.fukidashitweet.extra

import info.garletec.fukidashitweet.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * ViewModelのDI定義
 */
val viewModelModule: Module = module {
    viewModel { MainViewModel(get()) }
}
