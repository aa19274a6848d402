(ns dalterio.webol.server
  (:require [clojure.java.io :as io])
  (:import (com.sun.net.httpserver HttpHandler HttpServer)
           (java.net InetSocketAddress)))

(defn- serve
  "Answers with the file of the request's path from public/ on the classpath, or 404."
  [exchange]
  (with-open [exchange exchange]
    (let [path (.getPath (.getRequestURI exchange))]
      (if-let [file (io/resource (str "public" (if (= "/" path) "/index.html" path)))]
        (with-open [in (io/input-stream file)]
          (.sendResponseHeaders exchange 200 0)
          (io/copy in (.getResponseBody exchange)))
        (.sendResponseHeaders exchange 404 -1)))))

(defn -main
  "Starts the webol server on port, 8080 when none is given."
  [& [port]]
  (doto (HttpServer/create (InetSocketAddress. (Integer/parseInt (or port "8080"))) 0)
    (.createContext "/" (reify HttpHandler (handle [_ exchange] (serve exchange))))
    (.start)))
