package app.hipster

import app.cache.Resource
import bl.f_2
import com.ixrito.app.net.data.container.Hipster
import e1.r0_2

/**
 * The list arrives wrapped in Resource, while the single result arrives in r0_2.
 */
interface HipsterDataSource {
    fun getHipsterResult(): f_2<r0_2<Hipster>>

    fun getHipsterList(): f_2<Resource<List<Hipster>>>
}
