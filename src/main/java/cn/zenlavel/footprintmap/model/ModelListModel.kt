package cn.zenlavel.footprintmap.model

import org.andresoviedo.android_3d_model_engine.model.Object3DData

/**
 * 已加载的 3D 模型：the model file name and the objects the engine loaded from it
 */
data class ModelListModel(val fileName: String, val model: List<Object3DData>)
