package com.prirotor.mdvr.direct.HuanShi

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/*
 * The HuanShi screens set the cache options on the request itself, as Glide from 4.9 allows;
 * with Glide 4.8 they go through RequestOptions.
 */
fun <T> RequestBuilder<T>.skipMemoryCache(skip: Boolean): RequestBuilder<T> = apply(RequestOptions.skipMemoryCacheOf(skip))

fun <T> RequestBuilder<T>.diskCacheStrategy(strategy: DiskCacheStrategy): RequestBuilder<T> = apply(RequestOptions.diskCacheStrategyOf(strategy))
