package app.builtins

import F5.k_2
import F5.l_2
import G5.a_2
import I5.o_2
import U4.B_2
import U4.H_2
import U4.J_2
import com.google.firebase.messaging.t_2

class BuiltInsLoader : R4.c {
    val resourceLoader = ResourceLoader()

    override fun a(
        storageManager: o_2,
        builtInsModule: B_2,
        classDescriptorFactories: Iterable<*>,
        platformDependentDeclarationFilter: W4.d_2,
        additionalClassPartsProvider: W4.b,
        isFallback: Boolean,
    ): H_2 {
        // Builds one fragment per package name; a missing resource throws IllegalStateException
        // and aborts the whole load instead of skipping that package.
        val packageFragments =
            R4.o_2.p.map { packageFqName ->
                val resourceName = a_2.a(packageFqName)
                val stream =
                    resourceLoader.openResource(resourceName)
                        ?: error("Resource not found in classpath: $resourceName")
                com.bumptech.glide.c.k(packageFqName, storageManager, builtInsModule, stream)
            }

        val packageFragmentProvider = J_2(packageFragments)
        val classStubs = t_2(storageManager, builtInsModule)
        val dataFinder = A.g_2(packageFragmentProvider)
        val declarationProvider =
            A.d_2(
                builtInsModule,
                classStubs,
                a_2.m,
            )
        val components = k_2(
            storageManager,
            builtInsModule,
            dataFinder,
            declarationProvider,
            packageFragmentProvider,
            F5.n_2.a,
            l_2.c,
            classDescriptorFactories,
            classStubs,
            additionalClassPartsProvider,
            platformDependentDeclarationFilter,
            a_2.m.a,
            null,
            y2.c(storageManager, emptyList()),
            null,
        ).apply {
            // Fragments get the components only after these are built, because the components need
            // the provider made from those same fragments.
            packageFragments.forEach { it.E0(this) }
        }
        return packageFragmentProvider
    }
}
