/*
 * Wires a MemberRepository by hand. The selector's Retrofit creates the MemberApi proxy for the
 * remote source, and the context backs the local source.
 */
package com.renrivio.repo.common.di

import android.content.Context
import com.renrivio.repo.common.api.GatewayEnvSelector
import com.renrivio.repo.member.MemberRepository
import com.renrivio.repo.member.local.MemberLocalSource
import com.renrivio.repo.member.remote.MemberApi
import com.renrivio.repo.member.remote.MemberRemoteSource

object RepoModule {

    fun createMemberRepository(context: Context, envSelector: GatewayEnvSelector): MemberRepository {
        // Every call builds a fresh Retrofit and API proxy.
        val api = envSelector.getRetrofit().create(MemberApi::class.java)
        return MemberRepository(
            remoteSource = MemberRemoteSource(api),
            localSource = MemberLocalSource(context)
        )
    }
}
