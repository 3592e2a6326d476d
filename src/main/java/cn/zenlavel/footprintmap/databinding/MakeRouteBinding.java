/*
 * Inflates the make-route layout once and resolves every view the screen drives by id in the
 * constructor, exposing them as final fields. Most controls are typed as plain View, so callers
 * can set listeners and visibility on them but need a cast for anything more specific. The
 * constructor is private, so inflate is the only way to build one.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.AppMapView;

/**
 * Holds the make-route screen's views (layout make_route): the map, the search box and its results, and the
 * screen's buttons.
 */
public final class MakeRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  public final AppMapView bmapView;
  /**
   * These ids are looked up without a check; an id absent from make_route leaves its field null
   * even though nothing marks it nullable.
   */
  public final View statusBar, contentLayout, courseTv, mapTypeIv, backIv, sortIv, delIv, saveIv, previewTv,
      navigationIv, roadLetterIv, reBackTv, addTv, centerIv, markerGuideView, searchTv;
  public final CheckBox optimizeRouteCb;
  public final RecyclerView searchRv;
  public final EditText searchEt;
  public final ProgressBar searchProgress;

  /**
   * Each view is found once here, so later reads of a field need no search of the view tree.
   */
  private MakeRouteBinding(@NonNull FrameLayout root) {
    rootView = root;
    bmapView = root.findViewById(R.id.bmapView);
    statusBar = root.findViewById(R.id.statusBar);
    contentLayout = root.findViewById(R.id.contentLayout);
    courseTv = root.findViewById(R.id.courseTv);
    mapTypeIv = root.findViewById(R.id.mapTypeIv);
    backIv = root.findViewById(R.id.backIv);
    sortIv = root.findViewById(R.id.sortIv);
    delIv = root.findViewById(R.id.delIv);
    saveIv = root.findViewById(R.id.saveIv);
    previewTv = root.findViewById(R.id.previewTv);
    navigationIv = root.findViewById(R.id.navigationIv);
    roadLetterIv = root.findViewById(R.id.roadLetterIv);
    reBackTv = root.findViewById(R.id.reBackTv);
    addTv = root.findViewById(R.id.addTv);
    centerIv = root.findViewById(R.id.centerIv);
    markerGuideView = root.findViewById(R.id.markerGuideView);
    searchTv = root.findViewById(R.id.searchTv);
    optimizeRouteCb = root.findViewById(R.id.optimizeRouteCb);
    searchRv = root.findViewById(R.id.searchRv);
    searchEt = root.findViewById(R.id.searchEt);
    searchProgress = root.findViewById(R.id.searchProgress);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root must be a FrameLayout for the cast to succeed; it is inflated without a
    // parent and is not attached to one.
    return new MakeRouteBinding((FrameLayout) inflater.inflate(R.layout.make_route, null, false));
  }
}
