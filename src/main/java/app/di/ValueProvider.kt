/*
 * Hilt entry point exposing CommentRepository from the singleton component to code outside
 * constructor injection.
 */
package app.di

import comment.source.CommentRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ValueProvider {
    fun get(): CommentRepository
}
