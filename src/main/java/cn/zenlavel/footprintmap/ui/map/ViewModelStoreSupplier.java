package cn.zenlavel.footprintmap.ui.map;

import androidx.fragment.app.Fragment;

import i.q.b0;

import m.p.b.a;
import m.p.c.i_2;

public final class ViewModelStoreSupplier extends i_2 implements a<b0> {
    public final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // m.p.b.a
    public b0 invoke() {
        return l.a.a.a.a.m(this.fragment, "requireActivity()", "requireActivity().viewModelStore");
    }
}
