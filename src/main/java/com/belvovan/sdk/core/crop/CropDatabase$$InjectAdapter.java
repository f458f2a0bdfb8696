/*
 * Dagger binding that builds CropDatabase by constructor injection: attach resolves the
 * DatabaseHelper binding, getDependencies reports it, and get constructs the instance, so attach
 * must run first.
 */
package com.belvovan.sdk.core.crop;

import com.belvovan.sdk.adapter.DatabaseHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CropDatabase$$InjectAdapter extends Binding<CropDatabase> implements Provider<CropDatabase> {
    private Binding<DatabaseHelper> helper;

    public CropDatabase$$InjectAdapter() {
        // The false argument marks this binding as non-singleton.
        super("com.belvovan.sdk.core.crop.CropDatabase", "members/com.belvovan.sdk.core.crop.CropDatabase", false, CropDatabase.class);
    }

    @Override
    public final void attach(Linker linker) {
        helper = (Binding<DatabaseHelper>) linker.requestBinding("com.belvovan.sdk.adapter.DatabaseHelper", CropDatabase.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(helper);
    }

    @Override
    public final CropDatabase get() {
        // helper is null until attach has run, so calling get earlier fails.
        return new CropDatabase(helper.get());
    }
}
