package com.zenrorel.app.repository.presenter

import com.zenrorel.app.configs.Dicts

/**
 * Takes no arguments; the query comes from Dicts.getDictQueryParams() on each call.
 */
suspend fun UserPresenter.updateDictBatch() = api.getDictBatch(Dicts.getDictQueryParams())
