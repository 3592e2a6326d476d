package cn.zenlavel.footprintmap.ui.map;

import androidx.fragment.app.Fragment;

import i.q.x;

import m.p.b.a;
import m.p.c.i_2;

public final class ViewModelFactorySupplier extends i_2 implements a<x> {
    public final Fragment fragment;

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // m.p.b.a
    public x invoke() {
        return l.a.a.a.a.b(this.fragment, "requireActivity()", "requireActivity().defaultViewModelProviderFactory");
    }
}
