package com.zenrorel.app.repository.base
