package cn.zenlavel.footprintmap.model

import org.andresoviedo.android_3d_model_engine.model.Object3DData

/**
 * 已加载的 3D 模型：模型文件名和引擎从中加载的对象
 */
data class ModelListModel(val fileName: String, val model: List<Object3DData>)
