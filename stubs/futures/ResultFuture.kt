package futures

import java.util.concurrent.CompletableFuture

/** The ads SDK's settable future. */
class ResultFuture : CompletableFuture<Any?>()
